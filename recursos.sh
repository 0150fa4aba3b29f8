# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes, their resources with the app's into aapt, which writes R and the resource
# APK that Robolectric reads through com/android/tools/test_config.properties.
set -e
cd target
rm -rf gen && mkdir -p gen classes/com/android/tools
res= paquetes=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf $dir && mkdir $dir && (cd $dir && jar xf ../../$aar)
    (cd classes && jar xf ../$dir/classes.jar)
    if [ -d $dir/res ]; then
        res="$res -S $dir/res"
        paquetes="$paquetes:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    --extra-packages ${paquetes#:} -I /usr/share/android-framework-res/framework-res.apk -J gen -F recursos.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$PWD/recursos.ap_" > classes/com/android/tools/test_config.properties
