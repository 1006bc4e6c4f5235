package app.squire.spec;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class EnableRunTask extends Task {
    private static int[] ints;

    static {
        initIntConstants();
    }

    @Override // gg.normetro.client.plugins.fw.Task
    public boolean run() {
        if (!isZero(Movement.isRunEnabled() ? 1 : 0) || isLessThan(Movement.getRunEnergy(), ints[0])) {
            return ints[1] != 0;
        }
        Movement.toggleRun();
        return ints[2] != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initIntConstants() {
        ints = new int[3];
        ints[0] = 0x55 ^ 0x5F;
        ints[1] = (0x9D ^ 0xB8) & ~(0xE0 ^ 0xC5);
        ints[2] = 1;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }
}
