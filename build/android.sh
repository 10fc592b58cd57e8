#!/usr/bin/env bash
# Android build steps that Maven lacks: called by the pom at generate-sources with the target
# folder and the resolved class path. Unpacks the AARs (classes onto the class path, res/ for
# aapt), links the app's and the libraries' resources with Debian's aapt (R classes and
# resources.ap_), copies the ThreeTenBP zone rules as an asset, makes the backend stand-in's
# certificate, trust store and hosts file, and writes Robolectric's test_config.properties and
# the fonts of its native graphics.
set -euo pipefail
target=$1
classpath=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
hosts="api.example scores.example backend.example scores-api.example cricket-backend.example policy.example"

mkdir -p "$target/aar" "$target/classes" "$target/assets/org/threeten/bp" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools" "$target/backend"

resdirs=()
packages=()
IFS=: read -ra entries <<< "$classpath"
for entry in "${entries[@]}"; do
  case "$entry" in
    *.aar)
      name=$(basename "$entry" .aar)
      dir="$target/aar/$name"
      if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$entry" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
        if [ -d "$dir/res" ]; then
          # aapt 10 reads neither <id name=".."/> nor android:lStar (API 31; a local attribute keeps
          # the R field that androidx.core reads), nor a format given to an android: attribute,
          # and wants a layout's ids declared before @id/ refers to them
          find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
            -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' \
            -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
          find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
      fi
      [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$package" ] && packages+=("$package")
      ;;
    *nativeruntime-dist-compat*.jar)
      # Robolectric's native graphics takes the first fonts/ folder on the class path, and the
      # app's own package fonts (fonts.FontLoader) would hide the runtime's: test-classes comes first
      [ -d "$target/test-classes/fonts" ] || unzip -q -o "$entry" 'fonts/*' -d "$target/test-classes"
      ;;
    *threetenbp*.jar)
      unzip -q -o -j "$entry" 'org/threeten/bp/TZDB.dat' -d "$target/assets/org/threeten/bp"
      ;;
  esac
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
  -A "$target/assets" -I "$framework" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.velbemex.criclive
PROPS

backend="$target/backend"
if [ ! -f "$backend/truststore.jks" ]; then
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
    -ext "SAN=${san}ip:127.0.0.1" -keystore "$backend/keystore.jks" -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias backend -keystore "$backend/keystore.jks" -storepass changeit -file "$backend/backend.cer"
  keytool -importcert -alias backend -file "$backend/backend.cer" -keystore "$backend/truststore.jks" \
    -storepass changeit -noprompt
fi
echo "127.0.0.1 $hosts" > "$backend/hosts"
