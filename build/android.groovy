// Android glue for a plain Maven build; gmavenplus-plugin runs it in generate-sources.
//  0. Jetifier (like Gradle's android.enableJetifier): every AAR or compile/runtime jar, AndroidX aside,
//     whose classes name android/support/ types is replaced by a copy rewritten to androidx
//     (target/aar/jetified; needs jetifier-processor on the plugin's dependencies).
//  1. Unpacks every AAR dependency under target/aar/ and makes Maven use its classes.jar (and
//     libs/*.jar) wherever it would have used the .aar: compile, test-compile and surefire.
//     (The resolved Artifact objects live for the whole build, so changing their file and
//     handler here is seen by every later plugin.)
//  2. Compiles the res dirs (android.resDirs) + every AAR's res/ with Debian's aapt (v1) against
//     framework-res.apk: R.java for the app, every library package and android.extraRPackages
//     -> target/generated-sources/r, resource apk -> target/android/resources.ap_
//     Also adds android.extraSourceRoots (stand-in sources) as compile source roots.
//  3. Writes com/android/tools/test_config.properties (Robolectric binary resources) into
//     target/generated-test-resources/robolectric, added as a test resource directory.
// Settings: pom <properties> (or -D) android.aapt, android.frameworkRes, android.minSdk, android.targetSdk,
// android.resDirs, android.extraSourceRoots, android.extraTestSourceRoots, android.extraRPackages (comma-separated lists).
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

def prop = { String k, String dflt -> (session.userProperties[k] ?: project.properties[k] ?: dflt) as String }
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
File work = new File(target, 'android')
File genR = new File(target, 'generated-sources/r')
File genTestRes = new File(target, 'generated-test-resources/robolectric')
File apk = new File(work, 'resources.ap_')
File manifest = new File(base, 'src/main/AndroidManifest.xml')
def list = { String k, String dflt -> prop(k, dflt).split(',')*.trim().findAll { it } }
def file = { String p -> File f = new File(p); f.absolute ? f : new File(base, p) }
def appResDirs = list('android.resDirs', 'src/main/res').collect(file).findAll { it.isDirectory() }
list('android.extraSourceRoots', '').collect(file).findAll { it.isDirectory() }.each { project.addCompileSourceRoot(it.path) }
list('android.extraTestSourceRoots', '').collect(file).findAll { it.isDirectory() }.each { project.addTestCompileSourceRoot(it.path) }
File appAssets = new File(base, 'src/main/assets')
String aapt = prop('android.aapt', 'aapt')
String frameworkRes = prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
if (!new File(frameworkRes).isFile()) throw new IllegalStateException("missing ${frameworkRes}: apt-get install -y aapt android-framework-res")

// ---- 0. Jetifier -------------------------------------------------------------------------------
def usesSupport   // does a class in this jar/aar (or in an aar's classes.jar, libs/*.jar) name android/support/?
usesSupport = { InputStream in ->
    def z = new ZipInputStream(in)
    for (def e = z.nextEntry; e != null; e = z.nextEntry) {
        if (e.name.endsWith('.class') && new String(z.readAllBytes(), 'ISO-8859-1').contains('android/support/')) return true
        if (e.name.endsWith('.jar') && usesSupport(z)) return true
    }
    false
}
File jetDir = new File(aarRoot, 'jetified')
def processor = null
def jetified = { a ->   // the file to use for artifact a: its own, or a jetified copy
    // AndroidX itself is left alone, as Gradle does: androidx.core keeps AIDL types in android.support.v4 on purpose
    if (a.groupId.startsWith('androidx.') || a.groupId == 'com.google.android.material') return a.file
    File f = a.file, out = new File(jetDir, "${a.groupId}-${f.name}"), none = new File(jetDir, "${out.name}.none")
    if (out.exists() && out.lastModified() >= f.lastModified()) return out
    if (none.exists() && none.lastModified() >= f.lastModified()) return f
    jetDir.mkdirs()
    if (!f.withInputStream { usesSupport(it) }) { none.text = ''; return f }
    // (Groovy reads Processor.Companion as the nested class, not the Kotlin companion object)
    processor = processor ?: Processor.getField('Companion').get(null).createProcessor3(
            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)   // useFallbackIfTypeIsMissing
    out.delete()
    processor.transform2([new FileMapping(f, out)] as Set, true, false)
    log.info("jetifier: ${f.name} -> ${out}")
    out
}
project.artifacts.findAll { it.type == 'jar' && it.scope in ['compile', 'runtime'] && !it.file.path.startsWith(aarRoot.path) }
        .each { it.file = jetified(it) }

// ---- 1. AARs -> jars on the class paths -------------------------------------------------------
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

// aapt v1 rejects two things aapt2-built AARs contain; fix our unpacked copy only.
def sanitizeValues = { File f ->
    String s = f.getText('UTF-8')
    String t = s
        // <id name="x"/>  ->  <item type="id" name="x"/>      ("Found tag id where item is expected")
        .replaceAll(/<id(\s+name="[^"]*")\s*(\/>|>\s*<\/id>)/, '<item type="id"$1/>')
        // <attr name="android:alpha" format="float"/> in a styleable -> no format
        // ("Attribute "android:alpha" has already been defined")
        .replaceAll(/<attr(\s+format="[^"]*")?(\s+name="android:[^"]*")(\s+format="[^"]*")?\s*\/>/, '<attr$2/>')
    if (t != s) f.setText(t, 'UTF-8')
}

def unpack = { File aar, File out ->
    out.deleteDir(); out.mkdirs()
    new ZipFile(aar).withCloseable { zip ->
        zip.entries().each { e ->
            if (e.directory) return
            String n = e.name
            if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/')
                    || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                File f = new File(out, n)
                f.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { f.withOutputStream { o -> o << it } }
            }
        }
    }
    File res = new File(out, 'res')
    if (res.isDirectory()) res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { sanitizeValues(it) } }
}

def libs = []          // [package, res dir or null, assets dir or null, has R symbols]
def extraJars = []     // artifacts for AAR libs/*.jar
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File out = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    File classes = new File(out, 'classes.jar')
    if (a.file != classes) {   // not yet converted in this build (e.g. `mvn compile test` runs us twice)
        File stamp = new File(out, '.unpacked')
        if (!stamp.exists() || stamp.text != a.file.absolutePath || stamp.lastModified() < a.file.lastModified()) {
            unpack(jetified(a), out)
            stamp.text = a.file.absolutePath
        }
        if (!classes.exists()) throw new IllegalStateException("no classes.jar in ${a}")
        a.file = classes
        a.artifactHandler = jarHandler
    }
    File libsDir = new File(out, 'libs')
    if (libsDir.isDirectory()) libsDir.eachFileMatch(~/.*\.jar/) { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        extraJars << x
    }
    String pkg = (new File(out, 'AndroidManifest.xml').getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)[0][1]
    File res = new File(out, 'res')
    File rtxt = new File(out, 'R.txt')
    boolean hasRes = res.isDirectory() && res.listFiles().length > 0
    File assets = new File(out, 'assets')
    libs << [pkg, hasRes ? res : null, assets.isDirectory() ? assets : null, hasRes || (rtxt.exists() && rtxt.length() > 0)]
}
def known = project.artifacts*.id as Set
extraJars = extraJars.findAll { !(it.id in known) }
if (extraJars) {
    // this mojo resolved the TEST scope, so project.artifacts is the whole resolved set here
    project.resolvedArtifacts = new LinkedHashSet(project.artifacts + extraJars)
}

// ---- 2. aapt ---------------------------------------------------------------------------------
// ids that layouts use as @id/x before (or without) any @+id/x: aapt2 allows it, aapt v1 does not.
File idsRes = new File(work, 'ids-res')
def resDirs = appResDirs + libs.findAll { it[1] }.collect { it[1] }
def ids = new TreeSet()
resDirs.each { d ->
    d.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /"@id\/([A-Za-z0-9_.]+)"/).each { ids << it[1] } }
}
File idsXml = new File(idsRes, 'values/aapt1_ids.xml')
idsXml.parentFile.mkdirs()
String idsText = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.collect { "    <item type=\"id\" name=\"$it\"/>\n" }.join('') + '</resources>\n'
if (!idsXml.exists() || idsXml.text != idsText) idsXml.text = idsText

String manifestText = manifest.getText('UTF-8')
String appPkg = (manifestText =~ /package\s*=\s*"([^"]+)"/)[0][1]
def extraPkgs = (libs.findAll { it[3] }.collect { it[0] } + list('android.extraRPackages', '')).unique() - appPkg
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genR.path, '-F', apk.path]
// like Gradle, take min/target SDK from the build unless the manifest has them
if (!manifestText.contains('minSdkVersion')) cmd += ['--min-sdk-version', prop('android.minSdk', '21')]
if (!manifestText.contains('targetSdkVersion')) cmd += ['--target-sdk-version', prop('android.targetSdk', '29')]
if (extraPkgs) cmd += ['--extra-packages', extraPkgs.join(':')]
// the first -S wins: android.resDirs in their order, then libraries in Maven's resolution order
(resDirs + [idsRes]).each { cmd += ['-S', it.path] }
([appAssets] + libs.findAll { it[2] }.collect { it[2] }).findAll { it.isDirectory() }.each { cmd += ['-A', it.path] }

// skip aapt when nothing changed, so R.java keeps its timestamp and javac stays incremental
File cmdFile = new File(work, 'aapt-command.txt')
String cmdText = cmd.join('\n')
long newest = [manifest, new File(base, 'pom.xml'), idsXml].collect { it.lastModified() }.max()
(appResDirs + [appAssets]).findAll { it.isDirectory() }.each { d -> d.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } }
if (apk.exists() && genR.isDirectory() && cmdFile.exists() && cmdFile.text == cmdText && apk.lastModified() >= newest) {
    log.info('aapt: resources up to date')
} else {
    genR.deleteDir(); genR.mkdirs(); work.mkdirs(); apk.delete()
    log.info("aapt: ${resDirs.size()} res dirs, R for ${appPkg} + ${extraPkgs.size()} library packages")
    def proc = cmd.execute()
    def outBuf = new StringBuffer(), errBuf = new StringBuffer()
    proc.waitForProcessOutput(outBuf, errBuf)
    if (proc.exitValue() != 0) {
        throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}):\n${errBuf}\n${outBuf}\ncommand: ${cmd.join(' ')}")
    }
    cmdFile.text = cmdText
}
project.addCompileSourceRoot(genR.path)

// ---- 3. Robolectric build-system properties (binary resources) -------------------------------
File cfg = new File(genTestRes, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def q = { File f -> f.absolutePath.replace('\\', '/') }
String cfgText = "android_merged_manifest=${q(manifest)}\nandroid_resource_apk=${q(apk)}\nandroid_custom_package=${appPkg}\n"
if (!cfg.exists() || cfg.text != cfgText) cfg.text = cfgText
if (!project.build.testResources.any { it.directory == genTestRes.path }) {
    def r = new Resource()
    r.directory = genTestRes.path
    project.build.addTestResource(r)
}
