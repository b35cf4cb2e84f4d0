/*
 * Stand-in for the reward-ad service's count bean (the ads.reward SDK, not served): the number of
 * uses left.
 */
package ads.reward;

public class Times {
    int times;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
