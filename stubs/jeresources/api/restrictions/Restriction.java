// Stand-in for Just Enough Resources: where something is found: its biomes and dimension.
package jeresources.api.restrictions;

public record Restriction(BiomeRestriction biomeRestriction, DimensionRestriction dimensionRestriction) {
}
