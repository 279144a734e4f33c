#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes go to target/classes), then compiles the
# app's resources with Debian's aapt: R for com.calbedor.honghewap, com.calbedor.library and every AAR
# package, and the resource APK (with the manifest and assets) that Robolectric reads.
set -e
base=$1
out=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
res=()
packages=com.calbedor.library
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
# ARouter's route processor writes its tables anew each build: an old copy would clash with them.
rm -rf "$out/generated-sources/annotations"
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        unzip -q -o "$file" -d "$aar"
        for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
        done
    fi
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$packages"
# Robolectric's default (binary) resource mode finds the APK through this file on the class path.
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.calbedor.honghewap
PROPS
