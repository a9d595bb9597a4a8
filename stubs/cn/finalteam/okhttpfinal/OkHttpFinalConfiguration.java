/*
 * Stand-in for the OkHttpFinal library (cn.finalteam:okhttpfinal), which no registry here serves.
 * Holds the settings the app passes to OkHttpFinal.init; the work is handed on to OkHttp3.
 */
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {
    private final long timeout;

    private OkHttpFinalConfiguration(Builder builder) {
        this.timeout = builder.timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public static class Builder {
        private long timeout = 30000L;

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
