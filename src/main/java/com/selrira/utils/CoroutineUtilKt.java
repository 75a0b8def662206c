/*
 * Offers two helpers that each pick a context, build an object around it and hand that, with a
 * generated wrapper holding the block, to a single static call.
 */
package com.selrira.utils;

public abstract class CoroutineUtilKt {
    // Launches the block in a new scope on the given dispatcher, adding a job when the context has none.
    public static final void launchIO(z8.c_2 block) {
        kotlinx.coroutines.scheduling.c_2 ioDispatcher = kotlinx.coroutines.a0_2.b;
        kotlinx.coroutines.u_2.h(new kotlinx.coroutines.internal.c_2(ioDispatcher.h(kotlinx.coroutines.r_2.b) == null
                ? ioDispatcher.t(new kotlinx.coroutines.p0_2(null)) : ioDispatcher), null, null,
                new CoroutineUtilKt$launchIO$1(block, null), 3);
    }

    /**
     * Follows launchIO step for step with mainDispatcher as the context: when the lookup with
     * r_2.b returns null, the context goes through t with a new p0_2, and otherwise it is used
     * unchanged.
     */
    public static final void launchMain(z8.c_2 block) {
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = kotlinx.coroutines.a0_2.a;
        na.c_2 mainDispatcher = kotlinx.coroutines.internal.l_2.a;
        kotlinx.coroutines.u_2.h(new kotlinx.coroutines.internal.c_2(mainDispatcher.h(kotlinx.coroutines.r_2.b) == null
                ? mainDispatcher.t(new kotlinx.coroutines.p0_2(null)) : mainDispatcher), null, null,
                new CoroutineUtilKt$launchMain$1(block, null), 3);
    }
}
