#!/bin/sh -e
command -v apksigner || { apt-get update; apt-get install -y aapt apksigner; }
rm -rf target
for a in org.robolectric:android-all:14-robolectric-10818077 com.android.tools:r8:8.5.35; do
    mvn -q dependency:copy -Dartifact=$a -Dmdep.stripVersion -DoutputDirectory=target
done
cd target
src=../src/main
javac -d . -cp android-all.jar $src/java/com/zenletia/arbaapp/*.java
java -cp r8.jar com.android.tools.r8.D8 --lib android-all.jar com/zenletia/arbaapp/*.class
awk '/final class/{t=$5} /static int/{sub(";","");print "com.zenletia.arbaapp:" t "/" $4 " = " $6}' $src/java/com/zenletia/arbaapp/R.java > ids
aapt2 compile --dir $src/res -o res.zip
aapt2 link -I android-all.jar --manifest $src/AndroidManifest.xml --target-sdk-version 34 --stable-ids ids -o arbaapp.apk res.zip
zip arbaapp.apk classes.dex
keytool -genkey -keystore key -keyalg RSA -dname CN=debug -storepass android
apksigner sign --ks key --ks-pass pass:android arbaapp.apk
