package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The app configuration read by Gson from the asset app_config.json: web view URLs and headers,
 * IAM certificate files and configured users.
 */
public final class AppConfigModel {
    private Section section;
    private IamConfig iamConfig;
    private ConfigEntriesModel configEntriesModel;

    public Section getSection() {
        return section;
    }

    public IamConfig getIamConfig() {
        return iamConfig;
    }

    public ConfigEntriesModel getConfigEntriesModel() {
        return configEntriesModel;
    }

    public static final class Section {
        private ArrayList<String> urls;
        private ArrayList<String> headers;
        private String baseUrl;

        public ArrayList<String> getUrls() {
            return urls;
        }

        public ArrayList<String> getHeaders() {
            return headers;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }

    public static final class IamConfig {
        private List<String> certFiles;

        public List<String> getCertFiles() {
            return certFiles;
        }
    }

    public static final class ConfigEntriesModel {
        private List<Object> users;

        public List<Object> getUsers() {
            return users;
        }
    }
}
