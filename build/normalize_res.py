#!/usr/bin/env python3
"""Rewrites a library's res/ into a form Debian's aapt (aapt1) accepts.

usage: normalize_res.py FRAMEWORK_ATTRS_FILE SRC_RES DEST_RES
Drops -vNN folders above 29, inlines <macro>s, writes <id name=x/> as <item type="id">,
writes percent dimens as fractions, drops format= from android: attrs that API 29 knows and
renames the ones it doesn't (android:lStar -> android_lStar), and turns @id/ into @+id/ in files.
"""
import os, re, sys

known = set(open(sys.argv[1]).read().split())
src, dest = sys.argv[2], sys.argv[3]

macros = {}
for d in os.listdir(src):
    if d.startswith('values'):
        for f in os.listdir(os.path.join(src, d)):
            t = open(os.path.join(src, d, f), encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[m.group(1)] = m.group(2).strip()


def android_attr(m):
    attrs, close = m.group(1), m.group(2)
    name = re.search(r'name="android:([A-Za-z_]+)"', attrs).group(1)
    rest = re.sub(r'\s*name="android:[A-Za-z_]+"', '', attrs)
    if name in known:
        return '<attr name="android:%s"%s%s' % (name, re.sub(r'\s*format="[^"]*"', '', rest), close)
    if 'format=' not in rest:
        rest = ' format="reference|color|float|dimension"' + rest
    return '<attr name="android_%s"%s%s' % (name, rest, close)


for d in os.listdir(src):
    m = re.search(r'-v(\d+)', d)
    if m and int(m.group(1)) > 29:
        continue
    os.makedirs(os.path.join(dest, d), exist_ok=True)
    for f in os.listdir(os.path.join(src, d)):
        p = os.path.join(src, d, f)
        data = open(p, 'rb').read()
        if f.endswith('.xml'):
            t = data.decode('utf-8')
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if d.startswith('values'):
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                t = re.sub(r'<attr((?:\s+[a-z]+="[^"]*")*\s+name="android:[^"]*"(?:\s+[a-z]+="[^"]*")*)\s*(/?>)',
                           android_attr, t)
            else:
                t = t.replace('"@id/', '"@+id/')
            data = t.encode('utf-8')
        open(os.path.join(dest, d, f), 'wb').write(data)
