package test.jimei.bean;

/**
 * Latest app version. Only named as the result of an endpoint the app never calls, so it reads
 * nothing.
 */
public class VersionUpdate {

}
