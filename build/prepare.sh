#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path, makes R with
# Debian's aapt from the app's and the AARs' resources, builds the JNI library "native", makes the server
# stand-in's test certificate, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/aar" "$target/native"

res_args=() pkgs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
    out=$target/classes
    case $name in monitor-*) out=$target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && (cd "$out" && unzip -qo "$dir/classes.jar" -x 'META-INF/*')
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"

jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$target/native/libnative.so" "$base"/src/main/jni/*.c

# the test certificate of the app's server stand-in (stubs/example/server) and a trust store holding it
standin=$target/standin
if [ ! -f "$standin/trust.p12" ]; then
  mkdir -p "$standin"
  keytool -genkeypair -alias standin -keyalg RSA -validity 3650 -dname CN=api.service.example \
    -ext SAN=dns:api.service.example,dns:update.example,dns:apps.example \
    -keystore "$standin/server.p12" -storetype PKCS12 -storepass standin
  keytool -exportcert -alias standin -keystore "$standin/server.p12" -storepass standin -file "$standin/server.cer"
  keytool -importcert -noprompt -alias standin -file "$standin/server.cer" -keystore "$standin/trust.p12" \
    -storetype PKCS12 -storepass standin
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.velvotro.browser
EOF
