package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import github.com.gengyoubo.CE.compat.Issue38Checks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The Tinkers part, through its checks in the checks runner (smeltery, foundry, fuels, goo and creatures melting). */
@ExtendWith(TestServer.class)
class TinkersSmelteryTest {
    @Test
    void everySmelteryCheckPasses() throws Exception {
        Issue38Checks.started(new ServerStartedEvent(TestServer.SERVER));
        Issue38Checks.tick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, TestServer.SERVER));
        List<String> lines = Files.readAllLines(Path.of("issue38-checks.txt"));
        List<String> smeltery = lines.subList(lines.indexOf("PASS: Molten latex is a distinct fluid"), lines.size());
        assertEquals(36, smeltery.size());
        assertEquals(List.of(), smeltery.stream().filter(line -> !line.startsWith("PASS: ")).toList());
    }
}
