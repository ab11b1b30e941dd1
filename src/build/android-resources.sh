#!/bin/bash
# Unpacks the aars and the apklib copied to target/libs, runs aapt for R and the resources apk,
# and tells Robolectric where they are. Run from target/ with the project root as $1.
set -e
base=$1
mkdir -p unpacked classes test-classes/com/android/tools generated-sources/r
for f in libs/*/*/*; do
  d=unpacked/${f#libs/}; d=${d%/*}; rm -rf $d; mkdir -p $d; (cd $d && jar xf $OLDPWD/$f)
  out=classes; case $f in libs/test/*) out=test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || (cd $out && jar xf ../$j); done
done
res=''; pkgs=''
for d in unpacked/compile/*; do
  [ -d $d/res ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages ${pkgs#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cyvimex.jiazaixianxian\n' \
  $base/src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
