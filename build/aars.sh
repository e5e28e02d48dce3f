#!/usr/bin/env bash
# Build step: unpacks the AAR dependencies that Maven copied to target/aars, puts their classes where
# the compilers and tests see them (target/classes), and compiles every resource set with aapt into
# R classes and one resource apk for Robolectric. Argument: the classpath that runs Jetifier.
set -euo pipefail
cp=$1; T=target; A=$T/aar
rm -rf "$A"; mkdir -p "$A" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=(com.app.welfare com.app.theme com.lanlatra.novel.user com.lanlatra.novel.modules.user)
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  case $n in arouter-api-*|rxbus-*) java -cp "$cp" build/Jetify.java "$f" "$A/$n.jetified.aar"; f=$A/$n.jetified.aar ;; esac
  unzip -qo "$f" -d "$A/$n"
  for j in "$A/$n"/classes.jar "$A/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$T/classes"
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$A/$n/AndroidManifest.xml" | head -1)")
  [ -d "$A/$n/res" ] && res+=(-S "$A/$n/res")
done
# aapt 1 takes ids only as <item type="id">, and its framework-res has no android:lStar.
find "$A" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanlatra.welfare
PROPS
