package crashdata;

/**
 * One binary image of a crash report (its load address, size, name and build id), as
 * ModuleInfoParser reads it from the report's JSON.
 */
public final class ModuleInfo {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    private ModuleInfo(Builder builder) {
        this.baseAddress = builder.baseAddress;
        this.size = builder.size;
        this.name = builder.name;
        this.uuid = builder.uuid;
    }

    public static final class Builder {
        public long baseAddress;
        public long size;
        public String name;
        public String uuid;

        public ModuleInfo build() {
            return new ModuleInfo(this);
        }
    }
}
