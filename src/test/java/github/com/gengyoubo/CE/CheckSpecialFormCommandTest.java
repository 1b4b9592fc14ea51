/*
 * Runs the CheckSpecialForm command on the shared test server with a chosen permission level and
 * checks its text replies. The answer for a UUID changes from false to true once that UUID is put
 * into PatreonBenefits.SPECIAL_FORMS. A source below level four gets the unknown-command reply
 * instead of an answer.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.ltxprogrammer.changed.util.PatreonBenefits;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class CheckSpecialFormCommandTest {
    private static List<String> run(int permission, String command) {
        // Each reply's string is appended in the order it is sent, so a test compares the whole
        // exchange, and an empty list means nothing was sent back.
        List<String> replies = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(TestServer.SERVER, permission, reply -> replies.add(reply.getString()));
        TestServer.SERVER.m_129892_().m_230957_(source, command);
        return replies;
    }

    @Test
    void answersWhetherThePlayerHasASpecialForm() {
        // A fresh random UUID cannot already be in the static SPECIAL_FORMS map, which this test
        // never clears, so the first answer is false.
        UUID player = UUID.randomUUID();
        assertEquals(List.of("false"), run(4, "/CheckSpecialForm " + player));
        PatreonBenefits.SPECIAL_FORMS.put(player, new PatreonBenefits.SpecialForm(new ResourceLocation("changed", "form_test")));
        assertEquals(List.of("true"), run(4, "/CheckSpecialForm " + player));
    }

    @Test
    void needsPermissionLevelFour() {
        assertEquals(List.of("Unknown or incomplete command: CheckSpecialForm " + new UUID(0, 1)),
                run(3, "/CheckSpecialForm " + new UUID(0, 1)));
    }
}
