#!/bin/bash
# Maven puts no AAR on a class path: unpack each resolved AAR's classes into target/classes,
# then let aapt build R (for the app, com.hfd.common and each library) and the resource APK.
set -e
cd target
rm -rf aar && mkdir -p aar classes r
res=() pkgs=com.hfd.common
for a in $(tr : ' ' < aars.txt); do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
