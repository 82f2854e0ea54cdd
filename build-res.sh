set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S="-S src/main/res"; A="-A src/main/assets"; P=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a) classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' || true)
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(grep -ao 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -J $T/generated-sources/r $A -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.qm\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
