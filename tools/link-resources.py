#!/usr/bin/env python3
"""Build step: puts the libraries' AARs on the class path and links their resources with the app's.

Usage: link-resources.py AAR_DIR TEST_AAR_DIR TARGET_DIR

- Each AAR's classes.jar and libs/*.jar are unzipped into TARGET/classes (TEST_AAR_DIR's into TARGET/test-classes).
- Their res/ folders are copied, mended for Debian's aapt (aapt1), and linked with src/main/res and the manifest
  against Debian's framework-res.apk into TARGET/resources.ap_, with one R.java per package under
  TARGET/generated-sources/aapt (the committed R classes of the app and of RecyclerView are compiled instead).
- Robolectric finds the manifest and the linked resources through com/android/tools/test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "it.interfase.testbeacon"
COMMITTED_R = ["it/interfase/testbeacon/R.java", "androidx/recyclerview/R.java"]


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as zf:
        for name in zf.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zf.open(name) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for entry in jar.namelist():
                        if entry.endswith("/") or entry in ("META-INF/MANIFEST.MF", "module-info.class") \
                                or entry.startswith("META-INF/versions/") or entry.endswith("/module-info.class"):
                            continue
                        jar.extract(entry, dest)


def api_level(folder):
    found = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(found.group(1)) if found else 0


def mend(text, macros):
    # aapt1 knows no <id/> element, no <macro>, no percentage dimen, and no format on a framework attr.
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item name="\1" type="id"/>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    for _ in range(3):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<attr ([^>]*)>", lambda m: "<attr %s>" % re.sub(r'\s*format="[^"]*"', "", m.group(1))
                  if 'name="android:' in m.group(1) else m.group(0), text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # android:lStar is API 31, past the framework-res here; a local attr keeps ColorStateListItem_android_lStar.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def copy_res(aar, dest):
    with zipfile.ZipFile(aar) as zf:
        names = [n for n in zf.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return False
        texts = {n: zf.read(n) for n in names}
    macros = {}
    for name, data in texts.items():
        if name.endswith(".xml"):
            for key, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", data.decode("utf-8")):
                macros[key] = value
    for name, data in texts.items():
        folder = name.split("/")[1]
        if api_level(folder) >= 30:
            continue
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if name.endswith(".xml"):
            text = mend(data.decode("utf-8"), macros)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            data = text.encode("utf-8")
        with open(path, "wb") as out:
            out.write(data)
    return True


def package_of(aar):
    with zipfile.ZipFile(aar) as zf:
        manifest = zf.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def main(aar_dir, test_aar_dir, target):
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    inputs = [os.path.abspath(__file__), manifest] + glob.glob(os.path.join(aar_dir, "*")) \
        + glob.glob(os.path.join(test_aar_dir, "*")) + glob.glob(os.path.join(base, "src", "main", "res", "*", "*"))
    if os.path.exists(apk) and os.path.getmtime(apk) > max(map(os.path.getmtime, inputs)):
        return
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_root = os.path.join(target, "aar-res")
    gen = os.path.join(target, "generated-sources", "aapt")
    for folder in (res_root, gen):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)

    resource_dirs = [os.path.join(base, "src", "main", "res")]
    packages = []
    for aar in sorted(os.listdir(aar_dir)):
        path = os.path.join(aar_dir, aar)
        unzip_classes(path, classes)
        package = package_of(path)
        if not package.endswith(".anchor"):
            packages.append(package)
        if copy_res(path, os.path.join(res_root, aar[:-4])):
            resource_dirs.append(os.path.join(res_root, aar[:-4], "res"))
    if os.path.isdir(test_aar_dir):
        for aar in sorted(os.listdir(test_aar_dir)):
            unzip_classes(os.path.join(test_aar_dir, aar), test_classes)

    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", FRAMEWORK_RES, "--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
    for folder in resource_dirs:
        command += ["-S", folder]
    subprocess.run(command, check=True)
    for committed in COMMITTED_R:
        os.remove(os.path.join(gen, committed))

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as out:
        out.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                  % (manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main(*sys.argv[1:4])
