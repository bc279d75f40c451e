// Stand-in for Realm's RealmConfiguration (see Realm.java): the name picks the in-memory store; the
// schema settings have nothing to act on in memory.
package io.realm;

public class RealmConfiguration {

    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
