/*
 * Declares the server-side tuning values for the fission upgrades and builds them into one
 * ForgeConfigSpec in a static initializer. FissionCompat registers SPEC under its own file name,
 * and other code reads the values through get(); FissionAe2Checks also changes ME_IDLE_POWER at
 * run time and restores it. The first five values sit at the root of the file, while the five
 * thermoelectric values sit in a thermoelectric section. Each value is limited to its defined
 * range.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import net.minecraftforge.common.ForgeConfigSpec;

public final class FissionConfig {

    /**
     * Assigned last, after every value has been defined on the builder; values defined after build
     * would not be part of it.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue COOLING_EFFICIENCY;
    public static final ForgeConfigSpec.DoubleValue FUEL_EFFICIENCY;
    public static final ForgeConfigSpec.DoubleValue OUTPUT_BONUS;
    public static final ForgeConfigSpec.DoubleValue RETURN_CHANCE;
    public static final ForgeConfigSpec.DoubleValue ME_IDLE_POWER;
    public static final ForgeConfigSpec.DoubleValue THERMO_MAX_HEAT;
    public static final ForgeConfigSpec.DoubleValue THERMO_PASSIVE;
    public static final ForgeConfigSpec.DoubleValue THERMO_EFFICIENCY;
    public static final ForgeConfigSpec.DoubleValue THERMO_CAPACITY;
    public static final ForgeConfigSpec.IntValue THERMO_OUTPUT;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // With the default 0.01 and 10 blocks, the stated formula gives 1/(1+10×0.01) = 1/1.1,
        // about 91% of the water.
        COOLING_EFFICIENCY = builder.comment("Added cooling efficiency per block. N blocks consume "
                + "1/(1+N*bonus) water for unchanged steam and cooling; water rounds up.")
                .defineInRange("coolingEfficiencyPerBlock", 0.01D, 0.0D, 1.0D);
        FUEL_EFFICIENCY = builder.comment("Processor X fuel efficiency per block. N blocks consume "
                + "1/(1+N*bonus) fuel at the configured burn rate.")
                .defineInRange("fuelEfficiencyPerBlock", 0.01D, 0.0D, 1.0D);
        OUTPUT_BONUS = builder.comment("Processor X added heat and nuclear waste per block. "
                + "Multiplier=1+N*bonus. Extra heat requires extra cooling.")
                .defineInRange("outputBonusPerBlock", 0.01D, 0.0D, 1.0D);
        // With the default 0.01 and 100 blocks, the chance reaches the stated 100% cap.
        RETURN_CHANCE = builder.comment("Processor Y added chance per block to refund this burning "
                + "tick's consumed fuel. Total chance caps at 100%; heat and waste are retained.")
                .defineInRange("fuelReturnChancePerBlock", 0.01D, 0.0D, 1.0D);
        // FissionAe2Checks raises this by 8 and expects the grid's idle usage to rise by exactly
        // 8, so the value is applied one-for-one per interface before AE2's multiplier.
        ME_IDLE_POWER = builder.comment("Fixed power draw per connected fission ME interface, in AE/t "
                + "before AE2's power multiplier. Water extraction has no additional per-volume "
                + "energy cost.")
                .defineInRange("meInterfaceIdlePower", 16.0D, 0.0D, 1.0E6D);
        // Every value defined until the pop below is stored under the thermoelectric section.
        builder.push("thermoelectric");
        THERMO_MAX_HEAT = builder
                .comment("Maximum heat removed by each intact module, J/t. "
                        + "Starts at 450 K, reaches full load at 1100 K; fuses at 1800 K.")
                .defineInRange("maxHeatPerTick", 100_000D, 0.0D, 1.0E9D);
        THERMO_PASSIVE = builder.comment("Fraction of requested cooling retained by the "
                + "independent radiator when energy storage is full.")
                .defineInRange("passiveCoolingFraction", 0.25D, 0.0D, 1.0D);
        THERMO_EFFICIENCY = builder.comment("Electrical efficiency coefficient, multiplied by "
                + "max(0, 1 - ambientKelvin/reactorKelvin). Remaining heat is rejected to the "
                + "environment.")
                .defineInRange("efficiency", 0.25D, 0.0D, 1.0D);
        // The default implies 2.5 J per FE: 2,500,000 J / 1,000,000 FE.
        THERMO_CAPACITY = builder.comment("Per-module electricity storage in Joules, independent of "
                + "FE conversion settings. Default corresponds to 1,000,000 FE.")
                .defineInRange("energyCapacityJoules", 2_500_000D, 1.0D, 1.0E12D);
        // The only integer value; its minimum of 1 keeps the output from being set to zero.
        THERMO_OUTPUT = builder.comment("Total FE-equivalent electricity output per module per tick, "
                + "shared by all faces and energy APIs.")
                .defineInRange("maxOutputFEPerTick", 16_000, 1, 100_000_000);
        // Closes the section so the spec is built back at the root.
        builder.pop();
        SPEC = builder.build();
    }

    private FissionConfig() {
    }
}
