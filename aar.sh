#!/bin/sh
# Unpacks the AARs' classes and makes R and the resource package with aapt.
set -e
cd target/dependency
res=""
pkgs=com.velnemex.base:com.velnemex.index:com.velnemex.mine
for aar in *.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d ../classes
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  fi
done
mkdir -p ../generated-sources/r ../test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $res \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
  -J ../generated-sources/r -F ../resources.ap_
echo "android_resource_apk=$(cd ..; pwd)/resources.ap_" > ../test-classes/com/android/tools/test_config.properties
