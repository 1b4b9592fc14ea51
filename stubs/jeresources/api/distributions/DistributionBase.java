// Stand-in for Just Enough Resources: how much of an ore there is at each height, and the best height to dig.
package jeresources.api.distributions;

public abstract class DistributionBase {
    private final float[] distribution;
    protected int bestHeight;

    public DistributionBase(float[] distribution) {
        this.distribution = distribution;
    }

    public float[] getDistribution() {
        return distribution;
    }
}
