package qg

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : pg.a_2() {
    /**
     * Returns the calling thread's generator, which should not be handed to other threads.
     */
    override fun b(): Random {
        return ThreadLocalRandom.current()
    }
}
