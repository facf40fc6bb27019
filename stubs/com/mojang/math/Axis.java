// Stand-in de Minecraft : axes de rotation.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis ZP = angle -> new Quaternionf().rotationZ(angle);

    Quaternionf rotation(float radians);
}
