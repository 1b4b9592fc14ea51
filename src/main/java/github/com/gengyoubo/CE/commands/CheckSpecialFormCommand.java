/*
 * Registers a CheckSpecialForm command that takes one uuid argument and replies with true or false
 * depending on whether PatreonBenefitsFix holds a special form for that UUID.
 */
package github.com.gengyoubo.CE.commands;

import github.com.gengyoubo.CE.fix.SpecialLatexFix.PatreonBenefitsFix;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;

public class CheckSpecialFormCommand {
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher()
				.register(Commands.m_82127_("CheckSpecialForm").requires(commandSource -> commandSource.m_6761_(4))
						.then(Commands.m_82129_("uuid", UuidArgument.m_113850_())
								.executes(context -> run(context.getSource(), UuidArgument.m_113853_(context, "uuid")))));
	}

	private static int run(CommandSourceStack commandSource, UUID target) {
		// A null form counts as none; the reply is only the boolean text, and the command returns
		// 1 either way, so success does not mean a form exists.
		var result = PatreonBenefitsFix.getPlayerSpecialForm(target) != null;
		commandSource.m_288197_(() -> Component.m_237113_(Boolean.toString(result)), false);
		return 1;
	}
}
