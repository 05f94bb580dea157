/*
 * Holds one advice entry decoded by ProfileSerializer.readCoolAdvice: an id, a cool count,
 * creation, update and last-cool dates, a message, a title, a ShowFrequency value named author,
 * and a target id. The constructor sets every field once, and the class offers only getters, so an
 * instance does not change after it is built.
 */
package com.wellevel.profile.dto;

import com.wellevel.ads2.ShowFrequency;

import java.io.Serializable;
import java.util.Date;

public class CoolAdvice implements Serializable {
	private Long id;
	private Integer coolCount;
	private Date createdAt;
	private Date updatedAt;
	private String message;
	private String title;
	private ShowFrequency author;
	private Long targetId;
	private Date lastCoolAt;

	/**
	 * Parameters follow the order in which readCoolAdvice reads the values, and each argument is
	 * stored without any check.
	 */
	public CoolAdvice(Long id, Integer coolCount, Date createdAt,
			Date updatedAt, String message, String title,
			ShowFrequency author, Long targetId, Date lastCoolAt) {
		this.id = id;
		this.coolCount = coolCount;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.message = message;
		this.title = title;
		this.author = author;
		this.targetId = targetId;
		this.lastCoolAt = lastCoolAt;
	}

	public Long getId() {
		return id;
	}

	public Integer getCoolCount() {
		return coolCount;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public ShowFrequency getAuthor() {
		return author;
	}

	public Long getTargetId() {
		return targetId;
	}

	public Date getLastCoolAt() {
		return lastCoolAt;
	}
}
