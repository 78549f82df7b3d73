/*
 * Compiles a source file whose mapping names a parameter that the method lacks, and checks that
 * javac fails and reports MethodParamException.
 */
package copy.anno.process;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Runs javac in its own JVM, as a user does, since the processor keeps one compilation's state in
 * statics.
 */
public class EasyCopyAnnotationProcessorTest {

    @Test
    public void unknownParameterFailsTheCompilation() throws Exception {
        Path dir = Files.createTempDirectory("easycopy");
        // resourceProperty starts with usr, while the parameters are vo and user, so the mapping
        // refers to no parameter.
        Files.writeString(dir.resolve("BadCopy.java"), String.join("\n",
                "import copy.mark.*;",
                "@EasyCopy",
                "public interface BadCopy {",
                "    @ParamMaps({@ParamMap(targetProperty = \"vo.name\", resourceProperty = \"usr.name\")})",
                "    Object copy(Object vo, Object user);",
                "}"));
        // The running JDK's javac, with target/classes on the class path; that path is relative to
        // the working directory, so the main classes must be built first.
        ProcessBuilder javac = new ProcessBuilder(System.getProperty("java.home") + "/bin/javac",
                "-cp", new File("target/classes").getAbsolutePath(), "-d", dir.toString(), dir.resolve("BadCopy.java").toString());
        // Each option goes in at index 1, right after the javac path, so the -J flags come before
        // the other arguments and open the javac internal packages to the unnamed module.
        for (String pack : new String[]{"api", "code", "processing", "tree", "util"}) {
            javac.command().add(1, "-J--add-exports=jdk.compiler/com.sun.tools.javac." + pack + "=ALL-UNNAMED");
        }
        Process process = javac.redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertNotEquals(0, process.waitFor());
        assertTrue(output, output.contains("copy.exception.MethodParamException"));
    }
}
