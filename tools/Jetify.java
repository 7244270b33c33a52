import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step: Jetifier (the Android build's own tool, com.android.tools.build.jetifier) rewrites the
 * AARs that still name the old support library to AndroidX, as android.enableJetifier does.
 * Usage: java -cp <jetifier-processor class path> tools/Jetify.java in.aar out.aar [in out ...]
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, null, null);
        processor.transform(files, false);
    }
}
