#!/bin/bash
set -e
FW=/usr/share/android-framework-res/framework-res.apk T=target
type aapt unzip >/dev/null 2>&1 && [ -f $FW ] || { apt-get update -qq; apt-get install -y -qq aapt android-framework-res unzip; }
rm -rf $T/aar $T/r; mkdir -p $T/r $T/aar $T/classes $T/test-classes/com/android/tools
for a in ${1//:/ }; do
  d=$T/aar/$(basename $a .aar); unzip -qo $a -d $d
  case $a in */androidx/test/*) unzip -qo $d/classes.jar -d $T/test-classes;; *) unzip -qo $d/classes.jar -d $T/classes;; esac
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
F=$(find $T/aar -path '*/res/*.xml')
perl -0777 -i -ne 'push @f,[$ARGV,$_]; $m{$1}=$2 while /<macro name="([^"]+)">([^<]*)<\/macro>/g;
  END{for(@f){($n,$_)=@$_; s/\s*<macro [^>]*>[^<]*<\/macro>//g; 1 while s/\@macro\/(\w+)/$m{$1}/g; open O,">",$n; print O $_}}' $F
perl -pi -e 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g;
  s/\s*android:lStar="[^"]*"|<attr name="android:lStar"\s*\/>//g; s/"\@id\//"\@+id\//g; s/\@android:color\/system_\w+/#ff888888/g;
  s/<dimen name="(\w+)">([\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g' $F
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I $FW \
  --extra-packages ${P#:} -J $T/r -F $T/res.apk
perl -pi -e 's/(public static final int ColorStateListItem_)lStar( = \d+;)/$&$1android_lStar$2/' $(find $T/r -name R.java)
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.launcher.oreo\n' \
  $PWD/$T/res.apk $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
