#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into target/aar-files into target/aar/NAME, with its classes
# in target/classes. Makes R (target/generated-sources/r) for the app, its own R packages and every library package,
# and the resource apk that Robolectric reads (target/resources.ap_), with Debian's aapt from
# src/main/res and the res folders of the AARs that Maven unpacked into target/aar.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p "$t/aar" "$t/classes"
for f in "$t"/aar-files/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  # Debian's aapt reads ids as <item type="id">, not as the newer <id> tag.
  find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$t/classes" >/dev/null 2>&1 || true
    # Kotlin finds the AARs' top-level functions (core-ktx's isVisible, ...) through their .kotlin_module files.
    [ -f "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$t/classes" >/dev/null 2>&1 || true
  done
done
res=(-S src/main/res)
pkgs=com.veltevik.chat:com.pridalio.android.paycologin:com.veltevik.paynow
for d in "$t"/aar/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # The support library's res clashes with androidx's: its packages get the androidx resources.
  [ -d "$d/res" ] && [[ "$pkg" != android.support.* ]] && res+=(-S "$d/res")
  # A library without resources gets no R: an R.java in its package would hide its nested classes from Kotlin.
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && pkgs="$pkgs:$pkg"
done
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.veltevik
PROPS
