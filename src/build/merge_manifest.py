#!/usr/bin/env python3
"""Minimal manifest merger: copy <application> children (providers, services, receivers, activities and
their <meta-data>) and <uses-permission> of every AAR manifest into the app manifest, so that e.g.
androidx.startup's InitializationProvider (lifecycle-process, emoji2, profileinstaller) runs under
Robolectric. ${applicationId} -> app package; tools:* attributes dropped; the app's own entries win.
usage: merge_manifest.py <app-manifest> <out-manifest> <aar-manifest>..."""
import copy, sys, xml.etree.ElementTree as ET

A = 'http://schemas.android.com/apk/res/android'
T = 'http://schemas.android.com/tools'
ET.register_namespace('android', A)
ET.register_namespace('tools', T)
NAME = '{%s}name' % A

app_tree = ET.parse(sys.argv[1]); app = app_tree.getroot()
pkg = app.get('package')
application = app.find('application')

def clean(e):
    for el in e.iter():
        for k in list(el.attrib):
            if k.startswith('{%s}' % T):
                del el.attrib[k]
            else:
                el.attrib[k] = el.attrib[k].replace('${applicationId}', pkg)
    return e

def key(e):
    return (e.tag, e.get(NAME))

for path in sys.argv[3:]:
    lib = ET.parse(path).getroot()
    for perm in lib.findall('uses-permission'):
        if not any(key(p) == key(perm) for p in app.findall('uses-permission')):
            app.insert(0, clean(copy.deepcopy(perm)))
    lib_app = lib.find('application')
    if lib_app is None or application is None:
        continue
    for comp in lib_app:
        if comp.get('{%s}node' % T) == 'remove':
            continue
        mine = next((c for c in application if key(c) == key(comp)), None)
        if mine is None:
            application.append(clean(copy.deepcopy(comp)))
        else:  # same component in two manifests: merge its children (meta-data)
            for child in comp:
                if child.get('{%s}node' % T) == 'remove':
                    continue
                if not any(key(c) == key(child) for c in mine):
                    mine.append(clean(copy.deepcopy(child)))
app_tree.write(sys.argv[2], encoding='utf-8', xml_declaration=True)
