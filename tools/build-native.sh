#!/bin/bash
# Build each JNI stand-in stubs/native/NAME.c into <out>/libNAME.so for the machine it runs on.
# usage: build-native.sh <src dir> <out dir> <java.home>
set -euo pipefail
SRC=$1; OUT=$2; JH=$3
mkdir -p "$OUT"
for c in "$SRC"/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/lib$(basename "$c" .c).so" "$c"
done
