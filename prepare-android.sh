#!/bin/sh
# The Android build steps Maven has no plugin for. exec-maven-plugin runs this
# in generate-sources, from the project directory, after maven-dependency-plugin
# has copied every AAR (transitive ones too) to
#   target/aar/<scope>/<groupId>.<artifactId>-<version>.aar
# Needs: unzip, aapt, /usr/share/android-framework-res/framework-res.apk
#   (apt-get install -y aapt android-framework-res unzip)
set -eu
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.peltaren.teacher
EXTRA_PACKAGES=com.zennotor.common:com.zennotor.im:com.ralsanix.cropimage   # other app packages that use their own R, ':'-separated

# 1. Maven puts no AAR on a class path. Unzip each AAR next to itself, then its
#    classes.jar into target/classes (compile scope: on the compile and test
#    class paths) or target/test-classes (test scope, e.g. androidx.test:monitor).
for aar in $(find "$T/aar" -name '*.aar' | sort); do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case $aar in
    "$T"/aar/compile/*|"$T"/aar/provided/*) dest=$T/classes ;;
    *) dest=$T/test-classes ;;
  esac
  mkdir -p "$dest" && unzip -qo "$dir/classes.jar" -d "$dest"
done

# 2. aapt. The app's res comes first and wins; each compile-scope AAR that has
#    resources is added as an overlay, and its manifest package gets an R.java
#    too (the AAR's classes use <its package>.R, which the AAR does not ship).
set --
packages=$EXTRA_PACKAGES
for manifest in $(find "$T/aar/compile" -name AndroidManifest.xml | sort); do
  dir=${manifest%/AndroidManifest.xml}
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  set -- "$@" -S "$dir/res"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
done
# Robolectric (binary resources) reads assets from the resource apk only.
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S src/main/res "$@" \
  --extra-packages "$packages" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# 3. Robolectric looks for this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
