/*
 * Holder for an id, a class path and a description, set in the constructor; toString prints all
 * three as labelled key-value pairs.
 */
package unnamed;

public class PushInfo {
    public int id;
    public String classPath;
    public String desc;

    public PushInfo(int id, String classPath, String desc) {
        this.id = id;
        this.classPath = classPath;
        this.desc = desc;
    }

    public String getClassPath() {
        return this.classPath;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "id = " + this.id + ", classPath = " + this.classPath + ", desc = " + this.desc;
    }
}
