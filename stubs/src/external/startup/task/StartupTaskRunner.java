// Stand-in for an outside library's start-up call that the first commit names only by a shrunk name
// (external.startup.task.StartupTaskRunner.run(), called once from GJApplicationUtils.onCreate). Its one
// caller passes nothing and uses no result, so the library can't be identified; it is treated as a service
// that is not rebuilt: run() marks start-up as done, once per process.
package external.startup.task;

public class StartupTaskRunner {

    private static volatile boolean started;

    public static synchronized void run() {
        if (started) {
            return;
        }
        started = true;
    }
}
