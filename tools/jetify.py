#!/usr/bin/env python3
"""Rewrites support-library class names to AndroidX in the classes of a jar (what Gradle's jetifier does), for
libraries that Maven Central serves only in their support-library build. Usage: jetify.py IN.jar OUT.jar"""
import struct, sys, zipfile

MAP = [("android/support/annotation/", "androidx/annotation/"),
       ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
       ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
       ("android/support/v4/app/", "androidx/fragment/app/"),
       ("android/support/v4/content/", "androidx/core/content/"),
       ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
       ("android/support/v4/view/", "androidx/core/view/"),
       ("android/support/v4/widget/", "androidx/core/widget/"),
       ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for old, new in MAP:
                s = s.replace(old.encode(), new.encode())
            out.append(b"\x01" + struct.pack(">H", len(s)) + s)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for info in src.infolist():
        data = src.read(info)
        dst.writestr(info.filename, rewrite(data) if info.filename.endswith(".class") else data)
