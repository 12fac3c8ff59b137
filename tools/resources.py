#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: puts the AARs' classes on the class path and links the
resources with Debian's aapt.

  tools/resources.py TARGET_DIR ANDROID_ALL_JAR

- unpacks each AAR listed in TARGET/aars.txt: classes.jar and libs/*.jar into TARGET/classes, res/ into
  TARGET/aar-res/<name>, rewritten where aapt (Android 10) does not read aapt2's syntax;
- makes TARGET/android-delta.apk, package android, declaring the public framework resources of the newer
  APIs that Debian's framework-res.apk (API 29) lacks, at their real ids, read from the android-all jar;
- runs aapt: R.java for the app, the project's other R packages and the libraries into
  TARGET/generated-sources/r, and the resource APK TARGET/resources.ap_ that Robolectric loads;
- writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'org.welmevel.mychart'
# The project's own R packages besides the app's: they share the app's resource table.
PROJECT_PACKAGES = [
    'epic.mychart.android.library',
    'com.brivitra.patientengagement.core',
    'com.brivitra.patientengagement.authentication',
    'com.brivitra.patientengagement.onboarding',
    'com.brivitra.patientengagement.workflowstep',
    'com.brivitra.patientengagement.homepage',
    'com.brivitra.patientengagement.infectioncontrol',
    'com.brivitra.patientengagement.problemlist',
    'com.brivitra.patientengagement.checklist',
    'com.brivitra.patientengagement.friendsandfamily',
    'com.brivitra.patientengagement.mychartnow',
    'com.brivitra.patientengagement.testresults',
    'com.brivitra.patientengagement.todo',
    'com.brivitra.patientengagement.visits',
    'com.welmevel.mhealthfairview',
]

target, android_all = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
classes = os.path.join(target, 'classes')
aar_res = os.path.join(target, 'aar-res')
r_dir = os.path.join(target, 'generated-sources', 'r')


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or not (name.endswith('.class') or name.startswith('META-INF/')):
                continue
            out = os.path.join(dest, name)
            if name.endswith('.kotlin_module') and os.path.exists(out):
                # Kotlin reads every module file in the folder: keep both under distinct names.
                base, n = out[:-len('.kotlin_module')], 2
                while os.path.exists(f'{base}_{n}.kotlin_module'):
                    n += 1
                out = f'{base}_{n}.kotlin_module'
            elif name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                continue
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(name))


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr ([^>]*?)\s*format="[^"]*"([^>]*name="android:)', r'<attr \1\2',
                      re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0)))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    return text, macros


def copy_res(src, dest, all_macros):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dest, rel, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if rel.startswith('values'):
                    text, macros = rewrite_values(text)
                    all_macros.update(macros)
                elif rel.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


def expand_macros(folder, macros):
    if not macros:
        return
    for path in glob.glob(os.path.join(folder, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = text
        for _ in range(5):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def unpack_aars():
    aars = open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep)
    stamp = os.path.join(target, 'aars.stamp')
    if os.path.exists(stamp) and os.path.exists(os.path.join(classes, 'androidx')):
        lines = open(stamp).read().split('\n')
        if lines[0] == ':'.join(aars):
            return lines[1].split(':'), [l for l in lines[2:] if l]
    packages, res_dirs, macros = [], [], {}
    shutil.rmtree(aar_res, ignore_errors=True)
    for aar in sorted(a for a in aars if a):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if 'classes.jar' in names:
                unpack_jar(z.read('classes.jar'), classes)
            for lib in (n for n in names if n.startswith('libs/') and n.endswith('.jar')):
                unpack_jar(z.read(lib), classes)
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not res:
                continue
            tmp = os.path.join(target, 'aar-tmp', name)
            shutil.rmtree(tmp, ignore_errors=True)
            for n in res:
                z.extract(n, tmp)
        dest = os.path.join(aar_res, name)
        copy_res(os.path.join(tmp, 'res'), dest, macros)
        res_dirs.append(dest)
        if package not in packages:
            packages.append(package)
    for d in res_dirs:
        expand_macros(d, macros)
    shutil.rmtree(os.path.join(target, 'aar-tmp'), ignore_errors=True)
    open(stamp, 'w').write('\n'.join([':'.join(aars), ':'.join(packages)] + res_dirs))
    return packages, res_dirs


def inputs_digest(paths):
    """Names, sizes and times of the resource inputs: aapt runs again only when one changed."""
    h = hashlib.sha1()
    for top in paths:
        for dirpath, dirs, files in os.walk(top):
            dirs.sort()
            for f in sorted(files):
                st = os.stat(os.path.join(dirpath, f))
                h.update(f'{dirpath}/{f}:{st.st_size}:{st.st_mtime_ns}'.encode())
    return h.hexdigest()


VALUE_TYPES = {'attr', 'id', 'style', 'string', 'color', 'dimen', 'integer', 'bool', 'drawable', 'array'}


def framework_delta():
    """An APK of package android with the public resources that framework-res.apk lacks."""
    apk = os.path.join(target, 'android-delta.apk')
    if os.path.exists(apk):
        return apk
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    have = set(re.findall(r'android:(\w+/\w+):', dump))
    work = os.path.join(target, 'android-delta')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, 'res', 'values'))
    with zipfile.ZipFile(android_all) as z:
        inner = [n for n in z.namelist() if re.fullmatch(r'android/R\$\w+\.class', n)]
        for n in inner:
            out = os.path.join(work, 'cls', n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            open(out, 'wb').write(z.read(n))
    javap = subprocess.run(['javap', '-constants', '-cp', os.path.join(work, 'cls')] +
                           [n[:-6].replace('/', '.') for n in inner], capture_output=True, text=True).stdout
    defs, public, kind = [], [], None
    for line in javap.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if not m or kind not in VALUE_TYPES:
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        if f'{kind}/{name}' in have or (rid >> 24) != 0x01:
            continue
        public.append(f'<public type="{kind}" name="{name}" id="0x{rid:08x}"/>')
        defs.append({
            'attr': f'<attr name="{name}" format="reference|string|color|boolean|dimension|float|integer|fraction"/>',
            'id': f'<item type="id" name="{name}"/>',
            'style': f'<style name="{name}"/>',
            'string': f'<string name="{name}">{name}</string>',
            'color': f'<color name="{name}">#ff000000</color>',
            'dimen': f'<dimen name="{name}">0dp</dimen>',
            'integer': f'<integer name="{name}">0</integer>',
            'bool': f'<bool name="{name}">false</bool>',
            'drawable': f'<item type="drawable" name="{name}">#00000000</item>',
            'array': f'<array name="{name}"/>',
        }[kind])
    open(os.path.join(work, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n' + '\n'.join(defs) + '\n' + '\n'.join(public) + '\n</resources>\n')
    open(os.path.join(work, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(work, 'AndroidManifest.xml'),
                    '-S', os.path.join(work, 'res'), '-F', apk], check=True)
    return apk


def main():
    packages, res_dirs = unpack_aars()
    delta = framework_delta()
    assets = os.path.join(root, 'src/main/assets')
    digest = inputs_digest([os.path.join(root, 'src/main/res'), assets,
                            os.path.join(root, 'src/main/AndroidManifest.xml'), os.path.abspath(__file__)])
    digest_file = os.path.join(target, 'resources.digest')
    if os.path.exists(digest_file) and open(digest_file).read() == digest and os.path.isdir(r_dir):
        write_test_config(assets)
        return
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    extra = [p for p in PROJECT_PACKAGES + packages if p != APP_PACKAGE]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(root, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', delta, '--extra-packages', ':'.join(extra),
            '-J', r_dir, '-F', os.path.join(target, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in result.stderr.splitlines() if 'ResourceType' not in l and 'Package not found' not in l]
    if result.returncode != 0:
        print('\n'.join(errors), file=sys.stderr)
        sys.exit(result.returncode)
    add_navigation_class()
    open(digest_file, 'w').write(digest)
    write_test_config(assets)


def add_navigation_class():
    """Debian's aapt (Android 10) has no navigation resource type, so the navigation graphs live in
    res/xml; R.navigation names the same ids for the code that reads R.navigation."""
    graphs = sorted(os.path.basename(p)[:-4] for p in glob.glob(os.path.join(root, 'src/main/res/xml/*.xml'))
                    if re.search(r'<navigation\b', open(p, encoding='utf-8').read()))
    if not graphs:
        return
    for path in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        m = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
        if not m:
            continue
        lines = [l for l in m.group(1).splitlines() if re.search(r'\bint (%s)\b' % '|'.join(graphs), l)]
        block = 'public static final class navigation {\n' + '\n'.join(lines) + '\n    }\n    '
        open(path, 'w', encoding='utf-8').write(text[:m.start()] + block + text[m.start():])


def write_test_config(assets):
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={os.path.join(target, "resources.ap_")}\n'
                f'android_merged_manifest={os.path.join(root, "src/main/AndroidManifest.xml")}\n'
                f'android_merged_assets={assets}\n'
                f'android_custom_package={APP_PACKAGE}\n')


main()
