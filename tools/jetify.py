#!/usr/bin/env python3
"""Point old support-library widget references in unpacked AAR classes at AndroidX.
usage: jetify.py <classes dir>
materialedittext 2.1.4 (the newest served) extends android.support.v7.widget.AppCompat*;
androidx.appcompat.widget holds the same classes. Both package paths have the same length,
so the class files' constant pools stay valid when the names are swapped byte for byte."""
import os, sys
OLD, NEW = b'android/support/v7/widget/', b'androidx/appcompat/widget/'
assert len(OLD) == len(NEW)
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            data = open(p, 'rb').read()
            if OLD in data:
                open(p, 'wb').write(data.replace(OLD, NEW))
