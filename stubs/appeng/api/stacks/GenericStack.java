// Stand-in for AE2: an amount of a kind of thing.
package appeng.api.stacks;

public record GenericStack(AEKey what, long amount) {
}
