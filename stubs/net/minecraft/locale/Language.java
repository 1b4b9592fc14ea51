// Stand-in for Minecraft: the en_us texts of the loaded mods' lang files; an unknown key stands for itself.
package net.minecraft.locale;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonParser;
import net.minecraftforge.fml.ModList;

public class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    public static synchronized Language m_128107_() {
        // The instance is loaded once and kept; Minecraft replaces its instance whenever resources
        // reload or the language changes.
        if (instance == null) {
            instance = new Language();
            for (Path root : ModList.get() == null ? List.<Path>of() : ModList.get().getRoots()) {
                instance.load(root.resolve("assets"));
            }
        }
        return instance;
    }

    private void load(Path assets) {
        if (!Files.isDirectory(assets)) {
            return;
        }
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path file : (Iterable<Path>) namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile)::iterator) {
                JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                        .forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String m_6834_(String key) {
        return texts.getOrDefault(key, key);
    }
}
