// Stand-in for the Fabric Kit base type (not served): a kit is any object handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
