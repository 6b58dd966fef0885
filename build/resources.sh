#!/usr/bin/env bash
# Unpacks the aars that Maven fetched into the class folders, then makes R and the
# binary resources with Debian's aapt from src/main/res and every aar's res/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/res
res=(); pkgs=(com.garsanex.dependencieslib com.quatadex.android)
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  case $n in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -f "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
    done
    touch "$d/.unpacked"
  fi
  if [ "$out" = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/res/resources.ap_
# a signed APK holds META-INF/MANIFEST.MF, which the feedback SDK reads (DeviceCondition)
mkdir -p $T/apk-meta/META-INF
printf 'Manifest-Version: 1.0\r\nCreated-By: build/resources.sh\r\n\r\n' > $T/apk-meta/META-INF/MANIFEST.MF
(cd $T/apk-meta && aapt add ../res/resources.ap_ META-INF/MANIFEST.MF >/dev/null)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/res/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalribex.ycx
PROPS
