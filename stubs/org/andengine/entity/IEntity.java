// Stand-in for the 2D engine's entity interface: what modifiers change on their item.
package org.andengine.entity;

public interface IEntity {

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);
}
