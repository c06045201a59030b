/*
 * Stand-in for the app's native MakSekure library (its hidden values are not restored here).
 * MitAdsService() returns the base URL of the ad service from the Java system property
 * "maksekure.ads.url" (empty when unset), which points the app at this machine's ad-service
 * stand-in (stubs/server). Built by build/resources.sh into target/native/libMakSekure.so.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_thm_applock_secret_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "maksekure.ads.url");
    jstring fallback = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, fallback);
}
