package github.com.gengyoubo.CE.compat.mekanism.fission;

/** Mixin bridge exposing a reactor's upgrade state. */
public interface FissionUpgradeAccess {
	/**
	 * Verify casts reactor data to this type to reach the upgrade state.
	 */
	FissionUpgradeState changed_extra$fissionUpgrades();
}
