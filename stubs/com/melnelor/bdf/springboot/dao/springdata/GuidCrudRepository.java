// Stand-in for the maker's bdf framework (no registry serves it): a Spring Data JPA repository of
// entities that also carry a guid.
package com.melnelor.bdf.springboot.dao.springdata;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface GuidCrudRepository<T, ID> extends JpaRepository<T, ID> {

	T findByGuid(String guid);
}
