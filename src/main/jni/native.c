/*
 * JNI library "native" behind com.velvotro.browser.jni.NativeManager.
 * Keeps an in-memory store fed by the Java side:
 *   - initNativeQueryData(code, json): the query data set for a code (0 = preset site list,
 *     2 = bookmarks), kept as its JSON text; a new call replaces the set and drops the items
 *     added to it one by one.
 *   - addItem(id, key, val, group, flag): one entry added to data set id, keyed by the key bytes;
 *     adding a key again replaces its value, group and flag.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SETS 8

typedef struct item {
    int id;
    unsigned char *key;
    jsize key_len;
    char *val;
    int group;
    jlong flag;
    struct item *next;
} item;

static pthread_mutex_t store_lock = PTHREAD_MUTEX_INITIALIZER;
static jobject app_context;
static char *data_sets[MAX_SETS];
static item *items;

static void free_item(item *it) {
    free(it->key);
    free(it->val);
    free(it);
}

static void drop_items(int id) {
    item **link = &items;
    while (*link) {
        item *it = *link;
        if (it->id == id) {
            *link = it->next;
            free_item(it);
        } else {
            link = &it->next;
        }
    }
}

static char *copy_string(JNIEnv *env, jstring s) {
    const char *chars;
    char *copy;
    if (s == NULL) {
        return NULL;
    }
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) {
        return NULL;
    }
    copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

JNIEXPORT void JNICALL
Java_com_velvotro_browser_jni_NativeManager_init(JNIEnv *env, jclass clazz, jobject context) {
    (void) clazz;
    pthread_mutex_lock(&store_lock);
    if (app_context != NULL) {
        (*env)->DeleteGlobalRef(env, app_context);
        app_context = NULL;
    }
    if (context != NULL) {
        app_context = (*env)->NewGlobalRef(env, context);
    }
    pthread_mutex_unlock(&store_lock);
}

JNIEXPORT void JNICALL
Java_com_velvotro_browser_jni_NativeManager_addItem(JNIEnv *env, jclass clazz, jint id, jbyteArray key,
                                                    jstring val, jint group, jlong flag) {
    jsize len;
    unsigned char *key_copy;
    char *val_copy;
    item *it;
    (void) clazz;
    if (key == NULL) {
        return;
    }
    len = (*env)->GetArrayLength(env, key);
    key_copy = malloc(len > 0 ? (size_t) len : 1);
    if (key_copy == NULL) {
        return;
    }
    (*env)->GetByteArrayRegion(env, key, 0, len, (jbyte *) key_copy);
    val_copy = copy_string(env, val);

    pthread_mutex_lock(&store_lock);
    for (it = items; it != NULL; it = it->next) {
        if (it->id == id && it->key_len == len && memcmp(it->key, key_copy, (size_t) len) == 0) {
            break;
        }
    }
    if (it != NULL) {
        free(key_copy);
        free(it->val);
        it->val = val_copy;
        it->group = group;
        it->flag = flag;
    } else {
        it = calloc(1, sizeof(item));
        if (it == NULL) {
            free(key_copy);
            free(val_copy);
        } else {
            it->id = id;
            it->key = key_copy;
            it->key_len = len;
            it->val = val_copy;
            it->group = group;
            it->flag = flag;
            it->next = items;
            items = it;
        }
    }
    pthread_mutex_unlock(&store_lock);
}

JNIEXPORT void JNICALL
Java_com_velvotro_browser_jni_NativeManager_initNativeQueryData(JNIEnv *env, jclass clazz, jint code,
                                                                jstring in) {
    char *json;
    (void) clazz;
    if (code < 0 || code >= MAX_SETS) {
        return;
    }
    json = copy_string(env, in);
    pthread_mutex_lock(&store_lock);
    free(data_sets[code]);
    data_sets[code] = json;
    drop_items(code);
    pthread_mutex_unlock(&store_lock);
}
