int native_placeholder;
