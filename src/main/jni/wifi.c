/*
 * Native library "wifi" of com.mivavik.wifi.jni.JniHelper, built for this machine by the Maven
 * build (gcc with the JDK's JNI headers, into target/native/libwifi.so).
 *
 * nativeToken: the key that UrlBuilder hashes into the token header. It is read from the setting
 *   token.key of the settings file that the stand-in app server shares (system property
 *   wifi.server.settings, default stubs/server/server.properties); "" when there is none.
 * nativeGetSignalValue: the signal percent after a boost, 1..100, never below the value given.
 * nativeStartEnhance: returns at once; nothing is called back.
 * nativeDecrypt: decodes nothing; the input comes back as it is.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define SETTINGS_PROPERTY "wifi.server.settings"
#define DEFAULT_SETTINGS "stubs/server/server.properties"
#define KEY_NAME "token.key"

/* The settings file's path: the system property, else the default. Writes into buf. */
static void settings_path(JNIEnv *env, char *buf, size_t size) {
    snprintf(buf, size, "%s", DEFAULT_SETTINGS);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, SETTINGS_PROPERTY);
    jstring value = get == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, system, get, name);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        value = NULL;
    }
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        if (chars != NULL) {
            snprintf(buf, size, "%s", chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
}

/* Copies the value of "token.key=" from the properties file into key; 0 when found. */
static int read_key(const char *path, char *key, size_t size) {
    FILE *f = fopen(path, "r");
    char line[1024];
    int rc = -1;
    key[0] = '\0';
    if (f == NULL) {
        return rc;
    }
    while (fgets(line, sizeof line, f) != NULL) {
        char *p = line;
        while (*p == ' ' || *p == '\t') {
            p++;
        }
        if (strncmp(p, KEY_NAME, strlen(KEY_NAME)) != 0) {
            continue;
        }
        p += strlen(KEY_NAME);
        while (*p == ' ' || *p == '\t') {
            p++;
        }
        if (*p != '=' && *p != ':') {
            continue;
        }
        p++;
        while (*p == ' ' || *p == '\t') {
            p++;
        }
        size_t n = strcspn(p, "\r\n");
        while (n > 0 && (p[n - 1] == ' ' || p[n - 1] == '\t')) {
            n--;
        }
        if (n >= size) {
            n = size - 1;
        }
        memcpy(key, p, n);
        key[n] = '\0';
        rc = 0;
        break;
    }
    fclose(f);
    return rc;
}

JNIEXPORT jstring JNICALL
Java_com_mivavik_wifi_jni_JniHelper_nativeToken(JNIEnv *env, jobject thiz, jobject context, jstring guid, jstring ts) {
    char path[4096];
    char key[512];
    settings_path(env, path, sizeof path);
    read_key(path, key, sizeof key);
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jint JNICALL
Java_com_mivavik_wifi_jni_JniHelper_nativeGetSignalValue(JNIEnv *env, jobject thiz, jobject context, jint value) {
    int v = value < 0 ? 0 : (value > 100 ? 100 : value);
    /* A boost closes a fifth of the gap to full signal, at least one point below 100. */
    int after = v + (100 - v) / 5;
    if (after < v + 1 && v < 100) {
        after = v + 1;
    }
    return after > 100 ? 100 : after;
}

JNIEXPORT void JNICALL
Java_com_mivavik_wifi_jni_JniHelper_nativeStartEnhance(JNIEnv *env, jobject thiz, jobject context, jobject callback) {
}

JNIEXPORT jstring JNICALL
Java_com_mivavik_wifi_jni_JniHelper_nativeDecrypt(JNIEnv *env, jobject thiz, jobject context, jstring input) {
    return input;
}
