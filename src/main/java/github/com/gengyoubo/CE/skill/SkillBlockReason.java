package github.com.gengyoubo.CE.skill;

/**
 * Immutable record of a type and subject with current and required counts.
 */
public record SkillBlockReason(String type, String subject, int current, int required) {
}
