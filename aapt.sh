#!/usr/bin/env bash
# Run by the build (pom.xml) in target/: unpacks each AAR's classes, links every res/ folder with
# aapt into one resource APK and the R classes, and tells Robolectric where they are.
set -e
base=$1
rm -rf unpacked generated-sources/r
mkdir -p unpacked generated-sources/r classes test-classes/com/android/tools
res=(-S "$base/src/main/res")
pkgs=()
for aar in aar/main/*.aar aar/test/*.aar; do
  d=unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case $aar in aar/test/*) out=test-classes;; *) out=classes;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.pellania.hanumanchalisa\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
